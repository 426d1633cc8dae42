# score_200: one particle rising and fading
texture /DO/tex/glow.png
loop 0
emit 0
burst 1
rate 0
life 700
speed 2 2
angle 270 0
gravity 0
size 0.6 0.6
color FFFFC828 00FFC828
area 0 0
additive 0
follow 0
