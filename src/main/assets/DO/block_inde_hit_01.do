# indestructible block hit, grey sparks
texture /DO/tex/square.png
loop 0
emit 0
burst 5
life 250
speed 1.5 3
angle 0 360
gravity 0
size 0.2 0.05
color FFC8CCD8 00A0A4B0
area 2 0.6
additive 0
follow 0
