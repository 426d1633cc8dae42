# bomb explosion, big orange burst
texture /DO/tex/glow.png
loop 0
emit 0
burst 30
life 600
speed 3 9
angle 0 360
gravity 0
size 0.6 0.1
color FFFFA020 00FF3000
area 2 0.8
additive 1
follow 0
